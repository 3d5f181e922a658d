package com.ralvevel.tools.time

/**
 * The countdown helper is [TimeSpan]; the order status views know it by this name.
 */
typealias CountDownCalc = TimeSpan
