/*
 * Forwards a session key to getSearchTagList and returns its Flow of tags.
 */
package com.jalrenix.v3.domain.usecase

import com.jalrenix.v3.domain.repository.ShopListRepository

class GetSearchTagUseCase(private val repository: ShopListRepository) {
    operator fun invoke(sessionKey: String) = repository.getSearchTagList(sessionKey)
}
