/*
 * Grades a result: none, good, bad or worst.
 */
package renrevel.library.ai

enum class ResultType {
    NoResult,
    Good,
    Bad,
    Worst
}
