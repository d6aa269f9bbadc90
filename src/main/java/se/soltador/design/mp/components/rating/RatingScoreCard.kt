package se.soltador.design.mp.components.rating
