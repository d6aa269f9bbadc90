package com.selviren.mobile.sdk.api.signin

import com.selviren.mobile.sdk.api.component.KlarnaSingleComponent
import com.selviren.mobile.sdk.api.component.KlarnaStandaloneComponent

/**
 * SDK API Class for Sign In Interaction
 * **/
open class KlarnaSignInSDK private constructor() : KlarnaSingleComponent, KlarnaStandaloneComponent
