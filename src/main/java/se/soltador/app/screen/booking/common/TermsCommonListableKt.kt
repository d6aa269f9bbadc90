package se.soltador.app.screen.booking.common
