/*
 * Practice stages, from single-hand steps through follow modes to playback.
 */
package renrevel.library.ai

enum class PracticeStep {
    UndefinedStep,

    RightHandStep,
    LeftHandStep,
    BothHandsStep,
    FollowModeSlowSpeedStep,
    FollowModeStandardSpeedStep,
    PlaybackStep
}
