// Stand-in for the Adyen 5 API (com.adyen.checkout.ui.core.internal.ui) that Maven here doesn't
// serve (it serves Adyen 4.8.0): a component that AdyenComponentView can show. No such component
// is served here.
package com.adyen.checkout.ui.core.internal.ui

interface ViewableComponent
