package se.soltador.app.screen.bookings.mybookings.v2.bookings
