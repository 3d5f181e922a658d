/*
 * Runtime exception for API errors; a null message is stored as an empty string.
 */
package com.ralvito.jingxuan.b

class ApiException constructor(message: String?) : RuntimeException(message ?: "")
