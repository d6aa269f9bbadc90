package com.selviren.mobile.sdk.core.expresscheckout.assets

import com.selviren.mobile.sdk.core.payments.assets.PaymentsAssetsController

/** The assets an express checkout button uses: those of the payments component. */
internal interface ExpressCheckoutAssetsController : PaymentsAssetsController
