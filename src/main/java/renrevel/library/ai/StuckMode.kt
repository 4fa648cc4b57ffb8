/*
 * Nine named practice modes, with no values or behaviour attached.
 */
package renrevel.library.ai

enum class StuckMode {
    Stuck,
    Follow,
    Free,
    WaterfallStuck,
    FollowStuck,
    StaticStuck,
    UnpracticedStuck,
    StuckWithPhrases,
    Growup
}
