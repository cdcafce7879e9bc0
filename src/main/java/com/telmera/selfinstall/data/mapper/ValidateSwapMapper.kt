/*
 * A swap is valid exactly when the DTO's error list is null or empty. In either of those cases the
 * domain receives an empty list of messages.
 */
package com.telmera.selfinstall.data.mapper

import com.telmera.selfinstall.domain.model.ValidateSwap
import com.telmera.selfinstall.network.service.swap.ValidateSwapDto

object ValidateSwapMapper {
    fun ValidateSwapDto.toDomain(): ValidateSwap {
        val messages = errorMessages?.map { it.message } ?: emptyList()
        val isValid = errorMessages.isNullOrEmpty()

        return ValidateSwap(
            errorMessages = messages,
            isSuccess = isValid
        )
    }
}
