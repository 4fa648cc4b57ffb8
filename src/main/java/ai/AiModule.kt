package ai

/** The AI practice engine a sheet view is paired with. */
interface AiModule
