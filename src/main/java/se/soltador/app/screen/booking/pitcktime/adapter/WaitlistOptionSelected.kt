package se.soltador.app.screen.booking.pitcktime.adapter

import java.time.LocalDateTime
import se.soltador.app.retrofit.api.waitlist.WaitlistInterval
import se.soltador.app.retrofit.api.waitlist.WaitlistRequest
import se.soltador.app.screen.booking.pitcktime.PickTimeViewModel
import se.soltador.app.screen.booking.pitcktime.WaitlistBottomSheetOptions
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyModel
import se.soltador.app.utils.DateTimeUtils

/**
 * Runs when the user picks an option. Clearing placeholderState first closes the sheet.
 */
internal class WaitlistOptionSelected(private val viewModel: PickTimeViewModel):
  (WaitlistBottomSheetOptions) -> Unit {
  override fun invoke(option: WaitlistBottomSheetOptions) {
    val vm = viewModel
    vm.placeholderState.value = emptyList()
    // Build waitlist request based on option and selected week interval
    val selectedIndex = vm.selectedWeekIndex
    val hasWeekDate = vm.getWeekDate(selectedIndex) != null

    // FirstAvailableTime with a known week date builds no request. Any other option, or a missing
    // week date, does.
    if (option !is WaitlistBottomSheetOptions.FirstAvailableTime || !hasWeekDate) {
      val nowLDT = LocalDateTime.now()
      // The default window runs from now to three months later.
      val threeMonthsLaterLDT = nowLDT.plusMonths(3)

      var fromLDT = nowLDT
      var toLDT = threeMonthsLaterLDT

      if (option is WaitlistBottomSheetOptions.Weekly) {
        // With selectedIndex 2, the week starts 14 days after the first weekday. The end is 23:59:59
        // on the sixth day after the start, as in PickTimeViewModelV2, so the whole last day is
        // covered and the week label ends on that day. This throws if weekDays is empty.
        val selectedWeekStart = vm.weekDays.first().first().plusDays(selectedIndex * 7L)
        fromLDT = selectedWeekStart.atStartOfDay()
        toLDT = selectedWeekStart.plusDays(6).atTime(23, 59, 59)
      }

      val bookingFlow = vm.bookingFlowManager
      val request = WaitlistRequest(
        bookingFlow.shopId,
        bookingFlow.serviceIds,
        bookingFlow.employeeId,
        option.type.type,
        WaitlistInterval(
          DateTimeUtils.toOffsetDateTimeWithZone(fromLDT, bookingFlow.timeZone),
          DateTimeUtils.toOffsetDateTimeWithZone(toLDT, bookingFlow.timeZone)
        )
      )
      // The request is handed on through weekDaysEvent.
      vm.weekDaysEvent.value = WaitlistApplyModel(null, request)
    }
  }
}
