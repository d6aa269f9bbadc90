package com.oblanor.oblanor_android_sdk.data.network.api

import bp.c0_2
import fp.c_2
import fp.e_2
import fp.o_2
import fp.y_2
import sf.r_2

interface OblanorValidationsAPI {

    /**
     * The value is sent under the field name "email"; renaming the parameter does not change it.
     */
    @o_2
    @e_2
    suspend fun validateEmail(
        @y_2 url: String,
        @c_2("email") email: String
    ): c0_2<r_2>

}
