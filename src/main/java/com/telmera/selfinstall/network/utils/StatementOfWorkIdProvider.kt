package com.telmera.selfinstall.network.utils

/**
 * Provide the statementOfWorkId header for subsequent requests.
 *
 * The [statementOfWorkId] property can be updated explicitly after creation.
 *
 * @property statementOfWorkId Value to pass in header to all subsequent requests.
 */
class StatementOfWorkIdProvider(
    var statementOfWorkId: String? = null
)
