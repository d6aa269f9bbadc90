package se.soltador.app.screen.booking.checkout.checkoutconfirmation
