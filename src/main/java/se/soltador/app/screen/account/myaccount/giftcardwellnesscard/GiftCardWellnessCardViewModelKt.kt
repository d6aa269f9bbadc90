package se.soltador.app.screen.account.myaccount.giftcardwellnesscard
