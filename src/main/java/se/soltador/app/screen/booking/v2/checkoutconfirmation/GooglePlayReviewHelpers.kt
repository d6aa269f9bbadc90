package se.soltador.app.screen.booking.v2.checkoutconfirmation
