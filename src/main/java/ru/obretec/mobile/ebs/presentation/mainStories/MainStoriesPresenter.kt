package ru.obretec.mobile.ebs.presentation.mainStories

import java.io.IOException
import moxy.InjectViewState
import ru.obretec.mobile.ebs.model.entity.main.StoriesSection
import ru.obretec.mobile.ebs.model.interactor.stories.IMainStoriesInteractor
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

/**
 * The stories sections of the main screen. Without a connection the user is told so; any other
 * failure leaves the sections shown as they were (none before a first load).
 */
@InjectViewState
class MainStoriesPresenter(
    private val interactor: IMainStoriesInteractor
) : BasePresenter<MainStoriesView>() {

    private var sections: List<StoriesSection> = emptyList()

    override fun onFirstViewAttach() {
        loadStories(false)
    }

    /**
     * force starts a new load even while one runs.
     */
    fun loadStories(force: Boolean) {
        if (!force && hasDisposableByKey(KEY_LOAD)) return
        interactor.getSections()
            .subscribe({
                sections = it
                viewState.showSections(it)
            }, ::onError)
            .addDisposableByKey(KEY_LOAD)
    }

    /**
     * An opened section counts as viewed from then on, and moves behind the unopened ones.
     */
    fun onStoriesSectionClicked(section: StoriesSection) {
        addDisposable(interactor.markViewed(section)
            .subscribe({
                sections = (sections.map { if (it.id == section.id) it.copy(viewed = true) else it })
                    .sortedBy { it.viewed }
                viewState.showSections(sections)
            }, ::onError))
    }

    private fun onError(throwable: Throwable) {
        if (throwable is IOException) viewState.showNoInternetDialog()
        viewState.showSections(sections)
    }

    companion object {
        private const val KEY_LOAD = "load"
    }
}
