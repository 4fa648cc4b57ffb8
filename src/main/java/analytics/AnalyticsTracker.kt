package analytics

/** Tracker held by the end-of-lesson rating screen; it reports nothing. */
class AnalyticsTracker
