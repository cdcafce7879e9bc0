package com.telmera.ve.data.sharedPreferences
