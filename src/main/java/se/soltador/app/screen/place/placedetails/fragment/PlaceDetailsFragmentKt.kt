package se.soltador.app.screen.place.placedetails.fragment
