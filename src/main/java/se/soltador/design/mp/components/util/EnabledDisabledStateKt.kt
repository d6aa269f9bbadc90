package se.soltador.design.mp.components.util
