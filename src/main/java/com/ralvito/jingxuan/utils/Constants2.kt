package com.ralvito.jingxuan.utils

class Constants {

    /**
     * Empty companion allows extension properties or functions to be declared as Constants members
     * elsewhere.
     */
    companion object
}
