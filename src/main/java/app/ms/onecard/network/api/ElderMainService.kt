package app.ms.onecard.network.api

/**
 * The Retrofit service of ElderMainRepository. The elder screens call their requests through
 * MainRepository, so it declares none.
 */
interface ElderMainService
