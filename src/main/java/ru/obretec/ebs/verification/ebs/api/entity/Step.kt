package ru.obretec.ebs.verification.ebs.api.entity
