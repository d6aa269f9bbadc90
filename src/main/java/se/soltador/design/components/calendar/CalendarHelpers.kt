package se.soltador.design.components.calendar
