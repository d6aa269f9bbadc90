/*
 * Builds fixed sample instances of place, waitlist, checkout, payment, review and booking models
 * and exposes them as properties of one object. Kotlin runs the property initializers and init
 * blocks from top to bottom when the object is first touched. That order lets later values such as
 * waitlistViewItem and checkoutConfirmationInput reuse placeDetails, placePreview, sampleServices
 * and paymentOptions declared above them. Every clock-based value is read once at that first touch
 * and then stays fixed. Prices, durations and labels are stored as ready-made display strings, so
 * no formatting runs over them.
 */
package se.soltador.app.common.ui.composeui

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import se.soltador.app.common.model.AboutEmployee
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.AppUser
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.Availability
import se.soltador.app.common.model.AvailabilityListSlot
import se.soltador.app.common.model.BookingPerformer
import se.soltador.app.common.model.BookingReviewStatus
import se.soltador.app.common.model.RawBookingStatus
import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.common.model.EmployeePreview
import se.soltador.app.common.model.Gender
import se.soltador.app.common.model.MyBookingsBookingPreview
import se.soltador.app.common.model.MyBookingsPaymentMethod
import se.soltador.app.common.model.MyBookingsPlacePreview
import se.soltador.app.common.model.MyBookingsPlacePreviewSettings
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.common.model.PhoneNumberInfo
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.common.model.PlaceDetailsAbout
import se.soltador.app.common.model.PlaceDetailsContact
import se.soltador.app.common.model.PlaceDetailsSettings
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.common.model.PlacePreviewSettings
import se.soltador.app.common.model.PlaceSource
import se.soltador.app.common.model.RatingAverage
import se.soltador.app.common.model.Review
import se.soltador.app.common.model.ReviewAuthorPreview
import se.soltador.app.common.model.ReviewLinks
import se.soltador.app.common.model.ReviewReply
import se.soltador.app.common.model.ReviewReplyAuthorPreview
import se.soltador.app.common.model.ReviewScore
import se.soltador.app.common.model.ReviewSubject
import se.soltador.app.common.model.ReviewSummary
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.WaitlistSubscriptionType
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.retrofit.api.waitlist.WaitlistInterval
import se.soltador.app.retrofit.api.waitlist.WaitlistItem
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutConfirmationButton
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutConfirmationInputData
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutInfoType
import se.soltador.app.screen.booking.v2.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.v2.common.model.BookingParams
import se.soltador.app.screen.booking.v2.common.model.BookingServiceSectionViewData
import se.soltador.app.screen.booking.v2.common.model.BundleServiceSectionViewData
import se.soltador.app.screen.booking.v2.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.v2.common.model.EmployeeInfo
import se.soltador.app.screen.booking.v2.common.model.PlaceInfo
import se.soltador.app.screen.booking.v2.components.ProductInfoData
import se.soltador.app.screen.booking.v2.payment.DisplayablePaymentOption
import se.soltador.app.screen.booking.v2.payment.PaymentOptionImage
import se.soltador.app.screen.booking.v2.payment.PaymentOptionString
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistActionViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistBookButtonViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation.WaitlistConfirmationViewItem
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.components.rating.StarCounts

/**
 * As a Kotlin object, this is a single instance that is created lazily. Its whole initialization,
 * including every init block, runs at most once, on first access to any member. If any constructor
 * throws there, the object cannot be used for the rest of the process.
 */
object ComposeMockData {
    /**
     * Named and positional arguments are mixed here. Kotlin only accepts a positional argument
     * after a named one when every argument so far sits at its own parameter position. So the bare
     * null and emptyList() values must stay where they are, and reordering or dropping a named
     * argument stops the call from compiling.
     */
    val placePreview = PlacePreview(
        id = 0,
        name = "Test name",
        timezone = "Timezone",
        null,
        addressPartial = PartialAddress("TESTRoad", "City"),
        logo = "https://media.licdn.com/dms/image/C560BAQGPwVaIkRMDHg/company-logo_200_200/0/1519896840704?e=2147483647&v=beta&t=vMUuyTIlATHk89ZWmtA8dsnn7kpHryaeQU0Vthozt2s",
        emptyList(),
        null,
        reviewAverage = RatingAverage(2.5f, 314, 112),
        settings = PlacePreviewSettings(true, null, false, false, false, false, false, false, null),
        emptyList(),
        null,
        emptyList(),
        source = PlaceSource.SOLTADOR,
        featured = true,
        introLine = "Välkommen mannen",
        categories = emptyList()
    )

    /**
     * Only the contact block carries filled-in data: a Stockholm timezone, coordinates, two phone
     * entries, three emails and one website. The settings flags are all false, isOnlinePlace is
     * null, the currency and country codes are empty, and images and performers are empty lists.
     * In reviewSummary the per-star counts sum to 2+4+6+8+10 = 30 and the per-status counts to
     * 1+2+3+4+1 = 11. Neither is derived from the RatingAverage passed beside them.
     */
    val placeDetails = PlaceDetails(
        id = 0,
        favorite = true,
        about = PlaceDetailsAbout(
            name = "Queens Spider Repair",
            null,
            emptyList(),
            descriptionPreview = "The best Spider fluid repair in New York",
            descriptionFull = "If you want to get premium Spider web fluid come here",
            null,
            null,
            descriptionHTML = "LONG TEXT LONG TEXTLONG TEXTLONG TEXTLONG TEXTLONG TEXTLONG TEXTLONG TEXTLONG TEXTLONG TEXTLONG TEXTLONG TEXTLONG TEXT",
            null,
            emptyList()
        ),
        contact = PlaceDetailsContact(
            timezone = "Europe/Stockholm",
            address = PartialAddress(streetNumber = "Demogatan 30", city = "Queens"),
            latLng = AppLocation(lat = 59.32932349999999, lng = 18.0685808),
            phoneNumbers = listOf(
                PhoneNumberInfo("070 123 45 00", "070 123 45 00"),
                PhoneNumberInfo("070 123 45 01", "070 123 45 01"),
            ),
            emails = listOf("alex@demo.example", "bo@demo.example", "cd@demo.example"),
            websites = listOf("Demo.example"),
        ),
        images = emptyList(),
        settings = PlaceDetailsSettings(
            verifiedHomeClean = false,
            isPhoneNumberSIB = false,
            isOnlinePlace = null,
            isBookingTogether = false,
            hasOfferings = false,
            hasPayNow = false,
            hasOfferingsOnly = false,
            isMigratedConnect = false,
            isMegaPlace = false,
            allowGroupBooking = false,
            currencyCode = "",
            countryCode = "",
            null,
            isConnectV4 = false,
            hasCombinedProductSettings = false,
            null,
        ),
        performers = emptyList(),
        "",
        reviewSummary = ReviewSummary(
            average = RatingAverage(2.5f, 314, 112),
            reviewCountPerStar = StarCounts(
                one = 2,
                two = 4,
                three = 6,
                four = 8,
                five = 10
            ),
            reviewCountPerStatus = StarCounts(
                one = 1,
                two = 2,
                three = 3,
                four = 4,
                five = 1,
            ),
            null,
            null,
        ),
        null,
        null,
        source = PlaceSource.SOLTADOR,
    )

    /**
     * Holds two services whose price, discounted price and duration are display strings rather
     * than numbers; the second has no duration text. The first init block rebuilds the same two
     * entries literally instead of reading this list, so an edit here does not reach it.
     */
    val sampleServices: List<Service> = listOf(
        Service(1, "Klippning", "1,000 kr", "800 kr", "50 minuter", null, false, null, null, null, null, null),
        Service(2, "Cava", "20 kr", "18 kr", null, null, true, null, null, null, null, null)
    )

    // Sample waitlist item; it is built but not kept.
    init {
        // This block reads placeDetails, so it must stay below that declaration to see an
        // initialized value. The single availability slot takes OffsetDateTime.now() in the system
        // offset. Both interval ends start from the same epoch second in UTC. The end adds 3 days,
        // 1 hour and 1 minute, which is 73 h 1 min or 262,860 seconds after the start.
        WaitlistItem(
            0,
            0,
            placeDetails,
            EmployeeDetails(
                0,
                emptyList(),
                AboutEmployee("A Dog", null, "Hacker", "Description"),
                true,
                null,
                null,
                null,
                null,
                emptyList(),
                emptyList(),
                null
            ),
            3,
            listOf(
                Service(1, "Klippning", "1,000 kr", "800 kr", "50 minuter", null, false, null, null, null, null, null),
                Service(2, "Cava", "20 kr", "18 kr", null, null, true, null, null, null, null, null)
            ),
            listOf(1, 2),
            true,
            Availability.AvailabilityListView(
                listOf(AvailabilityListSlot(OffsetDateTime.now(), 0, 123, true)),
                "gbg"
            ),
            WaitlistSubscriptionType.SLOT.type,
            WaitlistInterval(
                OffsetDateTime.ofInstant(Instant.ofEpochSecond(1685954515, 0), ZoneOffset.UTC),
                OffsetDateTime.ofInstant(Instant.ofEpochSecond(1685954515, 0), ZoneOffset.UTC)
                    .plusDays(3)
                    .plusHours(1)
                    .plusMinutes(1)
            )
        )
    }

    /**
     * Takes placeDetails, placePreview and sampleServices by reference, so it depends on their
     * declarations coming first. The attendee action has no description. The three slot buttons
     * share id 1, and each calls OffsetDateTime.now() on its own, so their times differ by only
     * the moments between calls and do not follow the "kl 12/13/14" labels. The interval has both
     * ends null. The lone positional false must stay right after allowTimeSelection for the
     * mixed-argument call to compile.
     */
    val waitlistViewItem = WaitlistViewItem(
        placeId = 0,
        place = placeDetails,
        preview = placePreview,
        employeeId = 3,
        services = sampleServices,
        serviceIds = listOf(1, 2),
        subscriptionType = WaitlistSubscriptionType.SLOT,
        attendees = WaitlistActionViewItem(
            title = "Peter Parker",
            description = null,
        ),
        service = WaitlistActionViewItem(
            title = "Change of spider fluid",
            description = "40kr kompis",
        ),
        time = WaitlistActionViewItem(
            title = "12:00",
            description = "26 Oktober bre ",
        ),
        slotButtons = listOf(
            WaitlistBookButtonViewItem(1, "kl 12", OffsetDateTime.now()),
            WaitlistBookButtonViewItem(1, "kl 13", OffsetDateTime.now()),
            WaitlistBookButtonViewItem(1, "kl 14", OffsetDateTime.now()),
        ),
        interval = WaitlistInterval(null, null),
        allowTimeSelection = true,
        false,
        linkedEmployees = null,
    )

    /**
     * Every field is finished display text, including both address lines and the relative time
     * label. employeeLabel is null, so this item carries the case with no chosen employee.
     */
    val waitlistConfirmationViewItem = WaitlistConfirmationViewItem(
        id = 1,
        placeName = "Demoyoga Lugn & Avslappning",
        placeAddressLine1 = "Demogatan 1",
        placeAddressLine2 = "12345, Demostad",
        serviceName = "Yoga Basic",
        serviceInfo = "30-50 min, från 500 kr",
        timeLabel = "Imorgon 13:30",
        employeeLabel = null,
    )

    /**
     * serviceDescription spans several sentences, and placeName extends the confirmation item's
     * place name. Both therefore run well past a short single line. teamGroup is a plain string
     * rather than a number.
     */
    val waitlistApplyViewItem = WaitlistApplyViewItem(
        placeName = "Demoyoga Lugn & Avslappning och med mera",
        timeDisplay = "Imorgon",
        timeDisplaySubtext = "13:30",
        serviceName = "Yoga Basic",
        serviceInfo = "30-50 min, från 500 kr",
        serviceDescription = "Ett yogapass i lugnt tempo där flöden varvas med grundligare genomgång av vissa positioner. Passar dig som precis börjat yoga eller dig som yogat tidigare men som önskar mer guidning. Kortare meditation och andningsövningar kommer också vara en del av passet.",
        teamGroup = "123",
    )

    /**
     * headerImage is a remote address, so showing it needs network access. All four fields are
     * plain strings, and productName holds a day-and-time label.
     */
    val productInfoData: ProductInfoData = ProductInfoData(
        placeName = "Demosalongen Centrum",
        employeeName = "Nina Simone",
        productName = "Fre 3 Mar 2023 - kl 17:30",
        headerImage = "https://lh5.googleusercontent.com/p/AF1QipMQaYhFD8ituq8PsnrXvCB2c1L1p0k_InTgqFBw=w426-h240-k-no",
    )

    /**
     * Holds five entries typed as the shared CheckoutServiceSectionViewData, so both
     * BookingServiceSectionViewData subtypes and BundleServiceSectionViewData must implement it.
     * They cover a plain money-paid service, a money-paid service with an original price, one paid
     * from a bundle with 3 of 5 bookings used, and two bundle purchases. The second bundle
     * purchase shows 1300 kr against an original 1500 kr.
     */
    val checkoutServiceSections: List<CheckoutServiceSectionViewData> = listOf(
        BookingServiceSectionViewData.ServicePaidWithMoneyViewData(
            name = "Tjänst",
            priceText = "1300 kr",
            durationText = "30 min",
            priceOriginalText = null,
            defaultDiscount = null,
        ),
        BookingServiceSectionViewData.ServicePaidWithMoneyViewData(
            name = "Rabatterad tjänst",
            priceText = "1300 kr",
            durationText = "60 min",
            priceOriginalText = "300 kr",
            defaultDiscount = null,
        ),
        BookingServiceSectionViewData.ServicePaidWithBundleViewData(
            name = "Förbetald tjänst",
            usedAmount = 3,
            nrOfBookings = 5
        ),
        BundleServiceSectionViewData(
            discountAmount = 1,
            nrOfBookings = 6,
            name = "Bundle",
            priceText = "700 kr",
            priceOriginalText = null
        ),
        BundleServiceSectionViewData(
            discountAmount = 5,
            nrOfBookings = 12,
            name = "Rabatterad bundle",
            priceText = "1300 kr",
            priceOriginalText = "1500 kr"
        ),
    )

    /**
     * Both dropdowns are required and carry no error. The first offers three answers. In the
     * second, "Kanske" repeats many times, so any lookup by answer text finds duplicates.
     * selectedAnswer "Ja" occurs exactly once in each list.
     */
    val extraInfoDropDowns: List<ExtraInfoData.ExtraInfoDropDownData> = listOf(
        ExtraInfoData.ExtraInfoDropDownData(
            question = "Medlem",
            caption = "Medlem Demoklubben?",
            required = true,
            error = null,
            selectedAnswer = "Ja",
            availableAnswers = listOf("Ja", "Nej", "Kanske")
        ),
        ExtraInfoData.ExtraInfoDropDownData(
            question = "kanske",
            caption = "Medlem Demoklubben?",
            required = true,
            error = null,
            selectedAnswer = "Ja",
            availableAnswers = listOf("Ja", "Nej", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske", "Kanske"),
        ),
    )

    /**
     * A run block lets the first two options be named locally before they head the returned list.
     * The list holds ten options, one of each DisplayablePaymentOption subtype used here. Every
     * one has enabled = false and CheckoutInfoType.BOOKING, and nine of the ten are selected; only
     * the fourth entry is not.
     */
    val paymentOptions: List<DisplayablePaymentOption> = run {
        // This becomes the list's first element. checkoutConfirmationInput reads it through
        // paymentOptions.first() for both the selected and the place default method, so reordering
        // the list changes what that input shows. It sets visible = true, while the next two
        // entries set it false.
        val googlePayOption = DisplayablePaymentOption.GooglePayOption(
            displayableOption = PaymentMethod.GooglePayPaymentMethod(null),
            displayString = PaymentOptionString.Literal("Betalning sker kanske efter tjänstens utförande"),
            selected = true,
            enabled = false,
            visible = true,
            CheckoutInfoType.BOOKING
        )
        // Builds a stored-card entry with a literal masked-number label, a literal card label and
        // a brand icon pointing at localhost. It is selected but not visible.
        val addCardOption = DisplayablePaymentOption.StoredCardOption(
            displayString = PaymentOptionString.Literal("Master-Card ●●●● 1234"),
            displayableOption = PaymentMethod.GooglePayPaymentMethod(null),
            cardLabel = PaymentOptionString.Literal("Something something something"),
            cardBrandIcon = PaymentOptionImage.RemoteBrandIcon("https://localhost"),
            selected = true,
            enabled = false,
            visible = false,
            CheckoutInfoType.BOOKING
        )
        // The order written here is the list order: the two named options first, then eight built
        // inline. Each trailing CheckoutInfoType.BOOKING is positional after named arguments. It
        // compiles only because it lands at that parameter's own position in every constructor.
        listOf(
            googlePayOption,
            addCardOption,
            DisplayablePaymentOption.AddCardOption(
                displayString = PaymentOptionString.Literal("Betalning sker kanske efter tjänstens utförande"),
                selected = true,
                enabled = false,
                visible = false,
                CheckoutInfoType.BOOKING
            ),
            DisplayablePaymentOption.KlarnaOption(
                selected = false,
                enabled = false,
                CheckoutInfoType.BOOKING
            ),
            DisplayablePaymentOption.QliroOption(
                selected = true,
                enabled = false,
                CheckoutInfoType.BOOKING
            ),
            DisplayablePaymentOption.SwishOption(
                selected = true,
                enabled = false,
                CheckoutInfoType.BOOKING
            ),
            DisplayablePaymentOption.GiftCardOption(
                selected = true,
                enabled = false,
                CheckoutInfoType.BOOKING
            ),
            DisplayablePaymentOption.ValueCardOption(
                selected = true,
                enabled = false,
                CheckoutInfoType.BOOKING
            ),
            DisplayablePaymentOption.WellnessCardOption(
                selected = true,
                enabled = false,
                CheckoutInfoType.BOOKING
            ),
            DisplayablePaymentOption.PayAtPlaceOption(
                selected = true,
                enabled = false,
                CheckoutInfoType.BOOKING
            ),
        )
    }

    /**
     * The place uses lowercase codes ("se", "sek"), legacyConnectCustomer = true and a localhost
     * image. The employee has id 0 and is marked as having an image. bookingParams.start takes
     * OffsetDateTime.now() at first access of the object. The six trailing positional nulls must
     * keep their positions after the named bundles and prebookedServices arguments.
     */
    val bookingCheckoutInput: BookingCheckoutInputData = BookingCheckoutInputData(
        place = PlaceInfo(
            id = 0,
            source = PlaceSource.SOLTADOR,
            placeName = "Demoföretaget AB",
            specialization = null,
            address = PartialAddress("Demogatan 13", "Umeå"),
            image = "https://localhost",
            timezone = "Europe/Stockholm",
            countryCode = "se",
            currencyCode = "sek",
            legacyConnectCustomer = true
        ),
        employee = EmployeeInfo(
            name = "Demo Demosson",
            id = 0,
            employeeTitle = "Some terms",
            employeeHasImage = true
        ),
        bookingParams = BookingParams(
            start = OffsetDateTime.now(),
            services = buildList {
                // Generates four money-paid services from the loop index 0 to 3 by string
                // concatenation, not number formatting. For it = 2 this gives "Demofrisering #2",
                // "20 min" and "200 kr". For it = 0 it gives "00 min" and "000 kr", because the
                // index is only prefixed to the literal zeros.
                repeat(4) {
                    add(
                        BookingServiceSectionViewData.ServicePaidWithMoneyViewData(
                            name = "Demofrisering #$it",
                            durationText = "$it" + "0 min",
                            priceText = "$it" + "00 kr",
                            priceOriginalText = null,
                            defaultDiscount = null,
                        )
                    )
                }
            },
            bundles = emptyList(),
            prebookedServices = emptyList(),
            null,
            null,
            null,
            null,
            null,
            null
        ),
    )

    /**
     * start and end come from two separate System.currentTimeMillis() calls. So end minus start is
     * 60,000 ms plus whatever time passed between the calls, and never less than one minute. Both
     * are epoch milliseconds, unlike the OffsetDateTime values elsewhere. paymentOptions.first()
     * would throw NoSuchElementException on an empty list; here it returns the first of ten
     * entries.
     */
    val checkoutConfirmationInput: CheckoutConfirmationInputData = CheckoutConfirmationInputData(
        start = System.currentTimeMillis(),
        end = System.currentTimeMillis() + 60_000,
        placeId = 1,
        selectedPaymentMethod = paymentOptions.first(),
        preferredPaymentMethodText = "100 kr",
        availableSoonerTimes = emptyList(),
        optimisticLockingWoa119enabled = false,
        cartTotalPoints = 0.0,
        allPaymentMethods = emptyList(),
        successImmediateLoading = false,
        continueButtonEnabled = false,
        placeDefaultPaymentMethod = paymentOptions.first(),
        phoneNumberErrors = emptySet(),
        calenderButtons = listOf(CheckoutConfirmationButton.ADD_TO_CALENDAR)
    )

    // Sample user; it is built but not kept.
    init {
        AppUser(
            "",
            0L,
            "alex@demo.example",
            "Alex",
            "Berg",
            null,
            OffsetDateTime.now(),
            null,
            null,
            null,
            Gender.MAN,
            null,
            emptyList(),
            emptyList(),
            false
        )
    }

    /**
     * Arguments are evaluated in the order written, so reply.repliedAt is read from the clock just
     * before createdAt. Both the comment and the reply run to several hundred characters ending in
     * a space. The review author has no last name, and the reply author has no image URL.
     */
    val authoredReview: AuthoredReview = AuthoredReview(
        id = "1",
        review = Review(
            score = ReviewScore.FIVE,
            comment = "Detta är en cool review som är long lorem ipusm kompis det blir knas med han om du inte ger mig din tand. bla bla bl bl bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla ",
        ),
        author = ReviewAuthorPreview(
            firstName = "Alex",
            lastName = null,
        ),
        subject = ReviewSubject.EmployeeReviewSubject(
            employee = EmployeePreview(1, "Alexlicious De La Muerte Grande")
        ),
        reply = ReviewReply(
            reply = "Reply som är long lorem ipusm kompis det blir knas med han om du inte ger mig din tand. bla bla bla bla bla bl bla bla bla bla bla bla bl bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla bla ",
            repliedAt = OffsetDateTime.now(),
            author = ReviewReplyAuthorPreview(
                firstName = "App store umeå",
                lastName = "marknadsundersökare",
                imageUrl = null
            )
        ),
        createdAt = OffsetDateTime.now(),
    )

    // Sample review statuses; they are built but not kept.
    init {
        // The Done status wraps its own short AuthoredReview, separate from the authoredReview
        // property above. Its reply is null and its employee name is shorter.
        BookingReviewStatus.AuthoredReviewBookingReviewStatus.BookingReviewStatusDone(
            AuthoredReview(
                id = "1",
                review = Review(ReviewScore.FIVE, "Detta är en cool review"),
                author = ReviewAuthorPreview("Alex", null),
                subject = ReviewSubject.EmployeeReviewSubject(EmployeePreview(1, "Alexlicious")),
                reply = null,
                createdAt = OffsetDateTime.now(),
            )
        )
        // The Posted status takes the five per-star review links followed by a review of the same
        // shape as the Done one. The links differ only in the star query value, which runs from 1
        // to 5 in order.
        BookingReviewStatus.AuthoredReviewBookingReviewStatus.BookingReviewStatusPosted(
            ReviewLinks(
                "https://dev.example/reviews/3166/121263-8C5RZ6XLG?star=1",
                "https://dev.example/reviews/3166/121263-8C5RZ6XLG?star=2",
                "https://dev.example/reviews/3166/121263-8C5RZ6XLG?star=3",
                "https://dev.example/reviews/3166/121263-8C5RZ6XLG?star=4",
                "https://dev.example/reviews/3166/121263-8C5RZ6XLG?star=5"
            ),
            AuthoredReview(
                id = "1",
                review = Review(ReviewScore.FIVE, "Detta är en cool review"),
                author = ReviewAuthorPreview("Alex", null),
                subject = ReviewSubject.EmployeeReviewSubject(EmployeePreview(1, "Alexlicious")),
                reply = null,
                createdAt = OffsetDateTime.now(),
            )
        )
        // The Open status carries only the same five links and no review.
        BookingReviewStatus.BookingReviewStatusOpen(
            ReviewLinks(
                "https://dev.example/reviews/3166/121263-8C5RZ6XLG?star=1",
                "https://dev.example/reviews/3166/121263-8C5RZ6XLG?star=2",
                "https://dev.example/reviews/3166/121263-8C5RZ6XLG?star=3",
                "https://dev.example/reviews/3166/121263-8C5RZ6XLG?star=4",
                "https://dev.example/reviews/3166/121263-8C5RZ6XLG?star=5"
            )
        )
    }

    /**
     * start and end come from two DateTimeUtils.now() calls, with end being the second call plus
     * two hours. All five services share id 0 and have null prices and durations, so anything
     * keyed on service id sees duplicates. The performer is a selected employee whose about block
     * holds only a name. The unnamed nulls and the trailing null must stay at their parameter
     * positions.
     */
    val myBookingsBookingPreview: MyBookingsBookingPreview = MyBookingsBookingPreview(
        id = 0,
        start = DateTimeUtils.now(),
        end = DateTimeUtils.now().plusHours(2),
        bookingStatus = RawBookingStatus.BOOKED,
        place = MyBookingsPlacePreview(
            id = 0,
            name = "NY barber",
            timezone = "Europe/Stockholm",
            sluggedName = null,
            null,
            image = "https://play-lh.googleusercontent.com/yPUSrQvVQH_1oX9Fk0VSYgDANSpeRwjXnFAnxoYxrWbrDZCZ15xH26PmR3puNir6kjk=w480-h960-rw",
            settings = MyBookingsPlacePreviewSettings("SEK", "SE"),
            source = PlaceSource.SOLTADOR,
            introLine = "",
            online = true
        ),
        services = listOf(
            Service(0, "Damklippning", null, null, null, null, false, emptyMap(), emptyList(), null, emptyList(), null),
            Service(0, "H", null, null, null, null, false, emptyMap(), emptyList(), null, emptyList(), null),
            Service(0, "Hejsan", null, null, null, null, false, emptyMap(), emptyList(), null, emptyList(), null),
            Service(0, "Damklippning 2", null, null, null, null, false, emptyMap(), emptyList(), null, emptyList(), null),
            Service(0, "Damklippning 3", null, null, null, null, false, emptyMap(), emptyList(), null, emptyList(), null)
        ),
        performer = BookingPerformer.BookingPerformerSelected(
            employeeDetails = EmployeeDetails(
                id = 0,
                more = emptyList(),
                about = AboutEmployee(
                    name = "Alex Parker",
                    null,
                    null,
                    null,
                ),
                false,
                null,
                null,
                null,
                null,
                emptyList(),
                emptyList(),
                null
            )
        ),
        null,
        null,
        paymentMethod = MyBookingsPaymentMethod.KlarnaPaymentMethod,
        null
    )
}
