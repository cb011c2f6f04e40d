package app.wifi2

/**
 * Wi-Fi 连接目标
 */
interface ConnectTarget
