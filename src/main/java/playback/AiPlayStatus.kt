package playback

/** Play status of the AI practice on the score screen. */
enum class AiPlayStatus {
    None,
    Start,
    Playing,
    Pause,
    Cancel,
    CompleteFinish
}
