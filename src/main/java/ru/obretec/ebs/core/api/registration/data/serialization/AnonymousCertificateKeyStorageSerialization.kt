package ru.obretec.ebs.core.api.registration.data.serialization
