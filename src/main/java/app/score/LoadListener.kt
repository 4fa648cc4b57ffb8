package app.score

/** Told when the page has rendered the loaded score. */
interface LoadListener : RenderListener
