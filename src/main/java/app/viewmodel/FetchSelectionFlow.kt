package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.flow.catch

/**
 * catch only handles repository flow errors; onEditContestValidityResult exceptions are not caught
 * here.
 */
internal suspend fun fetchSelectionFlow(viewModel: ContestViewModel, params: HashMap<String, Any?>) {
    viewModel.repository.getEditContestValidity(params)
        .catch { error -> onEditContestValidityError(viewModel, error) }
        .collect { result -> onEditContestValidityResult(viewModel, result) }
}
