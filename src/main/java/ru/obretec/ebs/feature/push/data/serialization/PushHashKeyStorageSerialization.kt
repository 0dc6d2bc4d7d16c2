package ru.obretec.ebs.feature.push.data.serialization
