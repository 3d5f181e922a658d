/*
 * Holds whether a domain change succeeded as a single boolean flag.
 */
package com.ralvito.jingxuan.model

class DomainChangeResp(val isSuccessful: Boolean)
