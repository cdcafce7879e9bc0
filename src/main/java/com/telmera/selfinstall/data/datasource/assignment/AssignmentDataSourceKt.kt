/*
 * HTTP status codes that AssignmentDataSource matches against assignment responses.
 */
@file:JvmName("AssignmentDataSourceKt")

package com.telmera.selfinstall.data.datasource.assignment

const val SUCCESSFUL_ASSIGNMENT = 201

const val SUCCESSFUL_DFC_ASSIGNMENT = 204

const val DUPLICATE_ASSIGNMENT = 409
