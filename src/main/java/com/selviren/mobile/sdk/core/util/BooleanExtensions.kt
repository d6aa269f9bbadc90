package com.selviren.mobile.sdk.core.util
