package se.soltador.app.repository.search
