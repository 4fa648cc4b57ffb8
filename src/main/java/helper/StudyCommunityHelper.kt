package helper

/** Held by StudyCommunityVM; the screen calls nothing on it. */
class StudyCommunityHelper
