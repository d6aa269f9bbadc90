package se.soltador.app.screen.cards.v2.addcard.model
