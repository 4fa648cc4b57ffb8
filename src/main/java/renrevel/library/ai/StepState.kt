/*
 * Lifecycle states a practice step can be in.
 */
package renrevel.library.ai

enum class StepState {
    UndefinedStepState,

    StepStateStarted,
    StepStatePaused,
    StepStateFinished,
    StepStateStopped
}
