package playback

/** What the practice is asked to do next. */
enum class AiState {
    Start,
    Pause
}
