package se.soltador.app.screen.bookings.mybookings.bookings
