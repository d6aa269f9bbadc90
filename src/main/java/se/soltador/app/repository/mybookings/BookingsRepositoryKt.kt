package se.soltador.app.repository.mybookings
