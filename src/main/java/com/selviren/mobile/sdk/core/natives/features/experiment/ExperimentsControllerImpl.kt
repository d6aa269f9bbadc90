/*
 * Keeps a list of experiments and runs every enabled handler each time an experiment is registered
 * or replaced. initialize must come first: it installs the handlers, handles its starting
 * experiments and stores them, and setExperiments does nothing while no list is stored. Failures
 * are logged and, when the analytics delegate is available, reported as analytics events instead
 * of being thrown.
 */
package com.selviren.mobile.sdk.core.natives.features.experiment

import com.selviren.mobile.sdk.activity.ErrorMessageBuilder
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.log.logDebug
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.features.experiment.handlers.ExperimentHandler
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * Controller for managing experiments and their handlers.
 */
internal class ExperimentsControllerImpl(
    analyticsDelegate: AnalyticsLoggerDelegate?
) : ExperimentsController {

    /** Analytics logger delegate in order to log events. */
    private val analyticsLoggerDelegate by WeakReferenceDelegate<AnalyticsLoggerDelegate?>(analyticsDelegate)

    /** Experiment handlers in order to handle experiments. */
    private var handlers: List<ExperimentHandler>? = null

    /** Registered experiments. */
    private var experiments: ArrayList<Experiment>? = null

    /**
     * Only stored entries are updated: each incoming experiment whose reference equals a stored
     * one's (two null references also match) overwrites that slot and is handled, and unmatched
     * incoming ones are ignored. If two incoming items share a stored reference, both get handled
     * and the later one stays in the slot; with stored [ref "a"] and incoming [a1, a2], the slot
     * ends as a2 after two handling passes.
     */
    override fun setExperiments(experiments: ArrayList<Experiment>) {
        try {
            // Null until initialize has run, so calls made before it change nothing and log
            // nothing.
            this.experiments?.let { experimentList ->
                for ((index, currentExperiment) in experimentList.withIndex()) {
                    val newExperiments =
                        experiments.filter { it.reference == currentExperiment.reference }
                    for (newExperiment in newExperiments) {
                        experimentList[index] = newExperiment
                        handleExperiment(experiment = newExperiment)
                    }
                }
                logDebug("Set experiments successfully.")
            }
        } catch (e: Throwable) {
            // Handler errors are caught inside handleExperiment, so this branch only sees failures
            // from the loop itself.
            val stateMessage = ErrorMessageBuilder.build(
                throwable = e,
                preMessage = StringBuilder("Failed to set the experiments, exception: ")
            )
            logError(stateMessage)

            analyticsLoggerDelegate?.logEvent(
                AnalyticsEvent.create(
                    name = "failedToHandleExperiment",
                    message = stateMessage
                )
            )
        }
    }

    /**
     * Handlers are assigned before any experiment is handled because handleExperiment reads them;
     * the starting experiment and handler lists are both empty here.
     */
    override fun initialize() {
        // Register experiments.
        val experiments = listOf<Experiment>()

        // Register experiment handlers.
        handlers = listOf()

        try {
            // Handle the experiments.
            ArrayList(experiments).apply {
                forEach { handleExperiment(experiment = it) }
                // The copy is stored after its items have been handled, and setExperiments later
                // replaces entries in this same list in place.
                this@ExperimentsControllerImpl.experiments = this
            }
        } catch (e: Throwable) {
            val stateMessage = ErrorMessageBuilder.build(
                throwable = e,
                preMessage = StringBuilder("Failed to init the experiments, exception: ")
            )
            logError(stateMessage)

            analyticsLoggerDelegate?.logEvent(
                AnalyticsEvent.create(
                    name = "failedToInitExperiments",
                    message = stateMessage
                )
            )
        }
    }

    /** Handle a given [experiment] with available [handlers]. */
    private fun handleExperiment(experiment: Experiment) {
        try {
            // The experiment itself is not passed to handlers; it only appears in the log
            // messages. Each enabled handler runs once per call, and a handler that throws stops
            // the remaining handlers for this experiment.
            handlers?.forEach { handler ->
                if (handler.isEnabled()) {
                    handler.handle()
                    logDebug("Handled experiment: \"$experiment\"")
                }
            }
        } catch (e: Throwable) {
            // Reported under the same event name setExperiments uses, so the two failures are not
            // told apart by name.
            val message = ErrorMessageBuilder.build(
                throwable = e,
                preMessage = StringBuilder("Failed to handle \"").append(experiment).append("\" experiment, exception: ")
            )
            logError(message)

            analyticsLoggerDelegate?.logEvent(
                AnalyticsEvent.create(
                    name = "failedToHandleExperiment",
                    message = message
                )
            )
        }
    }
}
