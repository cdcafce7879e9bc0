package com.telmera.selfinstall.network.service.snapshot
