/*
 * Gates a feature: it needs a loaded session with an active subscriber, a flag that allows it, and
 * a random draw within the checker's ratio.
 */
package unnamed

class ConditionEvaluator(
    private val settings: AppSettings,
    private val userRepository: UserRepositoryHandle,
    private val checker: SessionSettings,
    private val provider: Provider,
    private val dispatcher: CoroutineScopeHolder,
) {
    companion object {
        /**
         * Drawn once per class load, in the range [0, 1).
         */
        private val threshold = Math.random()
    }

    suspend fun evaluate(): Boolean {
        val session = SessionDataSource.load()
        if (session.isEmpty()) return false
        val anyActive = session.values.any { it.subscriber.check() }
        if (!anyActive) return false

        checker.awaitCheck()
        // The first non-null flag decides; if both are null, the check passes.
        val isConfigChecklist = checker.settings.flag() ?: checker.userRepository.flag() ?: true
        if (!isConfigChecklist) return false
        return threshold <= checker.ratio()
    }
}
