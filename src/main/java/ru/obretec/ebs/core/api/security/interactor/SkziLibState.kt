package ru.obretec.ebs.core.api.security.interactor

sealed interface SkziLibState {

    /**
     * Исходное состояние, используется когда процес
     * проверки и загрузки библиотеки еще не начался
     */
    object Idle : SkziLibState

    /**
     * Состояние процесса проверки и загрузки библиотеки
     */
    enum class Processing : SkziLibState {
        /**
         * Стадия инициализации бибилотеки
         */
        ENGINE,

        /**
         * Стадия последней попытки загрузки бибилиотеки,
         * ошибки на этой стадии считаются фатальными и
         * приложение блокируется до момента пока
         * бибилотека не будет загружена
         */
        LAST_PART
    }

    /**
     * Состояние загруженной бибилиотеки
     */
    object Finished : SkziLibState

    /**
     * EngineInited is neither Processing nor Finished. Both isInProgressOrFinished() and
     * isIdleOrFailed() return false for it.
     */
    object EngineInited: SkziLibState

    /**
     * Состояние ошибки проверки целостности или
     * загрузки бибилиотеки
     *
     * @property t ошибка
     * @property refresh callback для повторной проверки целостности / загрузки
     */
    data class Failed(val t: Throwable, val refresh: (() -> Unit)?) : SkziLibState

    /**
     * Библиотека проверена и загружена
     */
    fun isReady() = this == Finished

    /**
     * Процесс проверки и загрузки библиотеки уже начался
     */
    fun isInProgressOrFinished(): Boolean {
        // Processing is an enum, so the type check matches both ENGINE and LAST_PART.
        return this is Processing || this is Finished
    }

    /**
     * Библиотека готова к проверке и загрузке
     */
    fun isIdleOrFailed(): Boolean {
        // Failed matches by type alone, whatever its error or refresh callback holds.
        return this is Idle || this is Failed
    }
}
