package se.soltador.app.screen.search.autocomplete.location
