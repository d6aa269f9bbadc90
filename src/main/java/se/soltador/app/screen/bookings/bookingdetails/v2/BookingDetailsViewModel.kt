package se.soltador.app.screen.bookings.bookingdetails.v2
