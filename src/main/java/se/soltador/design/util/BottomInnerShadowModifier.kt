package se.soltador.design.util
