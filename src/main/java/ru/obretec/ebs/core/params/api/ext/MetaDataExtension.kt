package ru.obretec.ebs.core.params.api.ext
